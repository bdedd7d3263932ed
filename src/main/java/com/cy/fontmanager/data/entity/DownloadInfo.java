/*
 * Mutable holder for one font. It has descriptive fields (names, sizes kept as strings, download
 * URLs, new and hot flags) plus download-progress fields that callers read and write directly.
 */
package com.cy.fontmanager.data.entity;

public class DownloadInfo {

	public String FontName;// 字体名称
	public String FileName;// 字体文件名
	public String FileSize;
	public String ZipUrl; //字体下载链接
	public String ApkUrl;
	public String CategoryID; // 分类ID
	public String FontUser;
	public int IsNewFont; // 是否是新字体
	public int IsHotFont; // 是否是热门字体
	public String TTFFileSize;

	public int totalSize;//文件大小
	public int downloadSize;//已经下载了多少
	public String type;
	/**
	 * This is the initial state value until some caller changes it.
	 */
	public int state=80001;//下载状态
	public boolean finished=false;//下载完成

	public DownloadInfo(){

	}
	/**
	 * Sets only ApkUrl, and every other field keeps its default.
	 */
	public DownloadInfo(String apkUrl){
		this.ApkUrl = apkUrl;
	}

	@Override
	public String toString() {
		return "DownloadInfo [FontName=" + FontName + ", FileName=" + FileName
				+ ", FileSize=" + FileSize + ", ZipUrl=" + ZipUrl + ", ApkUrl="
				+ ApkUrl + ", CategoryID=" + CategoryID + ", FontUser="
				+ FontUser + ", IsNewFont=" + IsNewFont + ", IsHotFont="
				+ IsHotFont + ", totalSize=" + totalSize + ", downloadSize="
				+ downloadSize + ", type=" + type + ", state=" + state
				+ ", finished=" + finished + "]";
	}
}
