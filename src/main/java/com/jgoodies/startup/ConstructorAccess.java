package com.jgoodies.startup;

// Marker type that gives TaskFactory access to the tasks' private constructors.
class ConstructorAccess { 
	
}
