// Stand-in for the Zinny game platform's message box: no message is ever sent, so none is unread.
package com.nzincorp.zinny;

public class NZMessage {
	public static void loadUnreadMessageCount(String messageBoxId, NZResultCallback<Integer> callback) {
		NZApplication.answer(null, true, callback, 0);
	}
}
