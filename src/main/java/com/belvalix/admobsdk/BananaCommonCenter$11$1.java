/*
 * Handles a dialog click: it dismisses the dialog, then passes the current ad position to the
 * listener, but only when an ad was reported available and a listener is registered.
 */
package com.belvalix.admobsdk;

import android.content.DialogInterface;

class BananaCommonCenter$11$1 implements DialogInterface.OnClickListener {
	
    BananaCommonCenter$11$1(final BananaCommonCenter$11 this$1, final boolean paramBoolean)
    {
		this.this$1 = this$1;
		this.isHas = paramBoolean;
	}
	
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();
		// 引导用户点击广告 
		if(isHas && BananaCommonCenter.mAdmobListener != null) {
			BananaCommonCenter.mAdmobListener.clickChartboostButton(BananaCommonCenter.getAdPosition());
		}
	}
	
	final BananaCommonCenter$11 this$1;
	private final boolean isHas;
}
