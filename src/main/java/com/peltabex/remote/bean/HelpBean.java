/*
 * Holds one help entry as a name string and an answer string, both null until set and never
 * checked.
 */
package com.peltabex.remote.bean;

/**
 * 帮助
 */
public class HelpBean {

	private String name;
	private String answer;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

}
