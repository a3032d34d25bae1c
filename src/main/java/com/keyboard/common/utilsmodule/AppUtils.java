/*
 * Static string helpers: a package name's last segment and the configured locale's country code.
 */
package com.keyboard.common.utilsmodule;

import android.content.Context;

public class AppUtils {

	/** The last segment of a package name: "a.b.c" gives "c". */
	public static String getLastPkgName(String pkgName) {
		// With no dot, lastIndexOf gives -1, so the whole name comes back.
		return pkgName.substring(pkgName.lastIndexOf('.') + 1);
	}

	/** The country code of the configured locale, such as "US". */
	public static String getCountry(Context context) {
		return context.getResources().getConfiguration().locale.getCountry();
	}
}
