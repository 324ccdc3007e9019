/*
 * Five kinds of flow item, declared as plain constants with no data.
 */
package com.belrazo.binder.internal;

public enum FlowItemType {
	AUDIO,
	MXBUTTON,
	ATTACHMENT,
	DECLINE_SIGN,
	SIGN;
}
