// Stand-in for the WeChat open SDK (com.tencent.mm.sdk, libammsdk): only the members the app uses.
package com.tencent.mm.sdk.constants;

/** Command types of requests and responses. */
public interface ConstantsAPI {
	int COMMAND_UNKNOWN = 0;
	int COMMAND_SENDAUTH = 1;
	int COMMAND_SENDMESSAGE_TO_WX = 2;
	int COMMAND_GETMESSAGE_FROM_WX = 3;
	int COMMAND_SHOWMESSAGE_FROM_WX = 4;
	int COMMAND_PAY_BY_WX = 5;
}
