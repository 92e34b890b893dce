package com.jalnorex.common.dialog;

/**
 * Marks an AbsDialogFragment whose dialog opens with immersive mode off; it has no members.
 */
public interface NonImmersiveDialog {

}
