/*
 * Declares separate callbacks for a dialog's cancel and OK buttons.
 */
package com.rentario.xinxin.view.dialog;

public interface MyDialogCallBack {

	public void clickCancelButton();

	public void clickOkButton();
}
