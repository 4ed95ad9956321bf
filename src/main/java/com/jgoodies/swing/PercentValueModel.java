package com.jgoodies.swing;

/**
 * Adapts a Float ValueModel to an Integer ValueModel.
 */
public final class PercentValueModel extends com.jgoodies.core.value.AbstractValueModel {
	private final com.jgoodies.core.value.ValueModel valueModel;
	/**
	 * Constructs a PercentValueModel on the given Float model.
	 */
	public PercentValueModel(com.jgoodies.core.value.ValueModel floatValueModel) {
		this.valueModel = floatValueModel;
	}
	/**
	 * Returns an Integer representation of the float percent value
	 * from the underlying model.
	 */
	public Object getValue() {
		if (valueModel.getValue() == null) return null;
		float floatValue = (Float) valueModel.getValue();
		return new Integer(Math.round(floatValue * 100));
	}
	/**
	 * Sets a new value where the integer value is assumed to be
	 * a percentage. Converts the integer percent value into
	 * a float fraction and sets it on the underlying model.
	 */
	public void setValue(Object newValue) {
		int intValue = (Integer) newValue;
		valueModel.setValue(new Float(intValue / 100.0f));
	}
}
