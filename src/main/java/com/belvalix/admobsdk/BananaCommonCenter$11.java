/*
 * Shows a dialog with the localized title and confirm label, choosing its message by isHas, and
 * also passes isHas to the dialog's click listener.
 */
package com.belvalix.admobsdk;

import android.content.DialogInterface;

import com.belvalix.admobsdk.other.Language;
import com.belvalix.admobsdk.other.Tool;

class BananaCommonCenter$11 implements Runnable {
	BananaCommonCenter$11(boolean isHas) {
		this.isHas = isHas;
	}

	final boolean isHas;

	public void run() {
		DialogInterface.OnClickListener listener = new BananaCommonCenter$11$1(this, isHas);
		String title = Language.getDialog_Title();

		// True selects message index 0; false selects index 1.
		if (isHas) {
			Tool.showDialog(title, Language.getDialog_Msg(0), Language.getDialog_Sure(), null, listener);
		} else {
			Tool.showDialog(title, Language.getDialog_Msg(1), Language.getDialog_Sure(), null, listener);
		}
	}
}
