package com.afollestad.materialdialogs.b;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.SimpleArrayMap;

public class d {

	private static final SimpleArrayMap<String, Typeface> a = new SimpleArrayMap<String, Typeface>();

	public static Typeface a(Context ctx, String assetName) {
		Typeface typeface;
		synchronized (a) {
			if (!a.containsKey(assetName)) {
				try {
					typeface = Typeface.createFromAsset(ctx.getAssets(),
							String.format("fonts/%s", assetName));
					a.put(assetName, typeface);
				} catch (RuntimeException e) {
					typeface = null;
				}
			} else {
				typeface = a.get(assetName);
			}
		}
		return typeface;
	}

}
