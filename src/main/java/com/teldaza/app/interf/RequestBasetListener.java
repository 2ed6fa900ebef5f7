package com.teldaza.app.interf;

public interface RequestBasetListener {
		/**
		 * Three outcomes: error with code and message, success with raw text, failure with status code.
		 */
		void onSendError(int code, String msg);
        void onSuccess(String response);
        void onFailure(int statusCode);
}
