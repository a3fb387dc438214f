/*
 * Names the kinds of intent that start a scan, plus NONE.
 */
package com.example.qr_codescan;

/**
 * 通过什么意图传递消息的enum.
 */
enum IntentSource {

	NATIVE_APP_INTENT,

	PRODUCT_SEARCH_LINK,

	ZXING_LINK,

	NONE
}
