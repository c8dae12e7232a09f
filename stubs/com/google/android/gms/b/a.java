package com.google.android.gms.b;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the push-messaging client under its shrunk name: tells the type of a received
 * message; a message without a type is a plain "gcm" message.
 */
public class a {

	public static a a(Context context) {
		return new a();
	}

	public String a(Intent intent) {
		String type = intent.getStringExtra("message_type");
		return type == null ? "gcm" : type;
	}
}
