// Stand-in for the Zinny game platform's call result: a code (200 success), a description and content.
package com.nzincorp.zinny;

/**
 * isSuccess is true for SUCCESS alone; every other code, such as CONFLICT, fails.
 */
public class NZResult<T> {
	static final int SUCCESS = 200;
	static final int BAD_REQUEST = 400;
	static final int NOT_AUTHORIZED = 401;
	static final int CONFLICT = 409;
	static final int NOT_INITIALIZED = 3002;
	static final int USER_CANCELED = 9001;

	private final int code;
	private final String description;
	private final T content;

	NZResult(int code, String description, T content) {
		this.code = code;
		this.description = description;
		this.content = content;
	}

	public boolean isSuccess() {
		return code == SUCCESS;
	}

	public int getCode() {
		return code;
	}

	public T getContent() {
		return content;
	}

	@Override
	public String toString() {
		return "NZResult{code=" + code + ", description=" + description + ", content=" + content + "}";
	}
}
