/*
 * Holds one conversation's peer name, id, last message, avatar url, time, type, read flag and word
 * list; only the id and the word list can be read back.
 */
package com.quavivex.im;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 会话：对方的名称、id、头像与消息列表
 */
public class Conversation {

	private String name;
	private String id;
	private String lastMessage;
	private String imageUrl;
	private Date time;
	private int type;
	private boolean read;
	private List<String> wordList;

	public Conversation(String name, String id, String lastMessage, String imageUrl,
			Date time, int type, boolean read, List<String> wordList) {
		this.name = name;
		this.id = id;
		this.lastMessage = lastMessage;
		this.imageUrl = imageUrl;
		this.time = time;
		this.type = type;
		this.read = read;
		// A null list becomes an empty ArrayList, so getWordList never returns null.
		this.wordList = wordList == null ? new ArrayList<String>() : wordList;
	}

	public String getId() {
		return id;
	}

	public List<String> getWordList() {
		return wordList;
	}
}
