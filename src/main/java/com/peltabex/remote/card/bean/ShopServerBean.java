package com.peltabex.remote.card.bean;

/**
 * 店铺的服务类别 (all_service_shop_sign)：编号与名称
 */
public class ShopServerBean {

	private String id;
	private String name;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

}
