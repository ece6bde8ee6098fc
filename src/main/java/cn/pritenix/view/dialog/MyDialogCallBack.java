/*
 * Callback contract for dialogs with an ok and a cancel button.
 */
package cn.pritenix.view.dialog;

public interface MyDialogCallBack {

	public void clickOkButton();

	public void clickCancelButton();
}
