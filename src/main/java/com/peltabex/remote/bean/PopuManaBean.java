/*
 * Holds one entry as four strings (bem_ktime, title, content and bem_cost) with plain accessors.
 * bem_cost stays as text, so any handling of it as an amount needs the caller to parse it.
 */
package com.peltabex.remote.bean;

/**
 * 推广管理
 */
public class PopuManaBean {

	private String bem_ktime;
	private String title;
	private String content;
	private String bem_cost;

	public String getBem_ktime() {
		return bem_ktime;
	}

	public void setBem_ktime(String bem_ktime) {
		this.bem_ktime = bem_ktime;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBem_cost() {
		return bem_cost;
	}

	public void setBem_cost(String bem_cost) {
		this.bem_cost = bem_cost;
	}

}
