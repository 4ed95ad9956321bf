package com.jgoodies.j.application;

/**
 * Opens the help dialog via the controller.
 */
class ControllerTask implements Runnable {

    private final ApplicationController controller;


    ControllerTask(ApplicationController controller) {
        this.controller = controller;
    }


    public void run() {
        controller.openDialog();
    }
}
