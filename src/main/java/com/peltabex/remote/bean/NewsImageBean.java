package com.peltabex.remote.bean;

/**
 * 资讯图片
 */
public class NewsImageBean extends ImgUrlBean {

}
