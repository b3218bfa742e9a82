/*
 * Builds outgoing command strings and holds the regular expressions that classify incoming data.
 * Each int-taking getter fills a private template through String.format. The 3D rotate, scale and
 * move getters join their string arguments between fixed text, and the getters without parameters
 * return their constant unchanged. MySocketThread.run tests the hex text of each read against
 * R_XINTIAO and then R_MESSAGE. Only static final constants are held, so calls share no changing
 * state.
 */
package com.norbenor.utils;

import java.util.regex.Pattern;

public class MyMessage {
	
	/**
	 * Templates for String.format: the int arguments fill its placeholders in order, and a
	 * template asking for more arguments than a getter passes throws
	 * MissingFormatArgumentException.
	 */
	private static final String S_DIANLIANG = "";
	
	private static final String S_XUANDING = "";
	
	private static final String S_PINGJIA = "";
	
	private static final String S_JIAOXUE = "";
	
	private static final String S_TUPIAN = "";
	
	private static final String S_SHIPIN = "";
	
	private static final String S_3D = "";
	
	private static final String S_KUAIJIN = "";
	
	private static final String S_3DCAOZUO_XUANZHUAN = "";
	
	private static final String S_3DCAOZUO_SUOFANG = "";
	
	private static final String S_3DCAOZUO_YIDONG = "";
	
	private static final String S_3DCAOZUO_GAOLIANG = "";
	
	private static final String S_BEIAN = "";

	private static final String S_BUDENGDAISHEBEI = "";

	private static final String S_XINTIAO = "";
	
	public static final Pattern R_KAISHI = Pattern.compile("");
	
	public static final Pattern R_JIESHU = Pattern.compile("");
	
	/**
	 * MySocketThread.run checks this before R_MESSAGE, so data matching both is posted as a
	 * heartbeat with what 5.
	 */
	public static final Pattern R_XINTIAO = Pattern.compile("");
	
	public static final Pattern R_SHEBEIZHUANGTAI = Pattern.compile("");
	
	public static final Pattern R_BINGLIZHUANGTAI = Pattern.compile("");
	
	public static final Pattern R_JIEDIANWANCHENG = Pattern.compile("");
	
	public static final Pattern R_JIAOXUEJIAZAIWANBI = Pattern.compile("");
	
	public static final Pattern R_CHANCHENGSHIJIAN = Pattern.compile("");
	
    /**
     * Applied with find() to lowercase hex text, so it may match anywhere inside one read;
     * matching and non-matching data both reach the handler with what 4.
     */
    public static final Pattern R_MESSAGE = Pattern.compile("");
	
	
	 /**
     * 设备电量
     * @param dianliang
     */
    public static String getS_DIANLIANG(int dianliang) {
        // The int is boxed and substituted into the template, so the result changes only where the
        // template has a placeholder.
        return String.format(S_DIANLIANG, dianliang);
    }
	 
    /**
     * 选定
     * @param lid
     */
    public static String getS_XUANDING(int lid) {
    	return String.format(S_XUANDING, lid);
    }

	 /**
     * 评价
     * @param isShow
     */
    public static String getS_PINGJIA(int isShow) {
    	return String.format(S_PINGJIA, isShow);
    }

    /**
     * 教学
     * @param type
     */
    public static String getS_JIAOXUE(int type) {
    	return String.format(S_JIAOXUE, type);
    }
    
    /**
     * 发送图片
     * @param type
     * @param page
     */
    public static String getS_Tupian(int type, int page) {
    	// Type goes to the first placeholder and page to the second, in argument order.
    	return String.format(S_TUPIAN, type, page);
    }
    
    /**
     * 发送视频
     * @param type
     * @param isPlay
     */
    public static String getS_SHIPIN(int type, int isPlay) {
    	return String.format(S_SHIPIN, type, isPlay);
    }
    
    /**
     * 发送3D
     * @param id
     */
    public static String getS_3D(int id) {
    	return String.format(S_3D, id);
    }
    
    /**
     * 3D操作旋转
     * @param value1
     * @param value2
     */
    public static String getS_3DCAOZUO_XUANZHUAN(String value1, String value2, String value3, String value4,
    		String value5, String value6, String value7, String value8 ) {
    	// Values are appended in order with no separator, so each must already have its final
    	// width: "01" then "02" gives "0102", and a null value appends the text "null".
    	return new StringBuffer()
    		.append("")
    		.append(value1)
    		.append(value2)
    		.append(value3)
    		.append(value4)
    		.append(value5)
    		.append(value6)
    		.append(value7)
    		.append(value8)
    		.append("").toString();
    }
    
    /**
     * 3D操作缩放
     * @param value1
     */
    public static String getS_3DCAOZUO_SUOFANG(String value1) {
    	// String.format with no arguments returns its text unchanged, so only value1 varies
    	// between calls.
    	return new StringBuffer().append(String.format("")).append(value1).append("").toString();
    }
    
    /**
     * 3D操作移动
     * @param value1
     * @param value2
     */
    public static String getS_3DCAOZUO_YIDONG(String value1, String value2, String value3, String value4,
    		String value5, String value6) {
    	// Same joining as the rotate command, with six values instead of eight.
    	return new StringBuffer()
    		.append(String.format(""))
    		.append(value1)
    		.append(value2)
    		.append(value3)
    		.append(value4)
    		.append(value5)
    		.append(value6)
    		.append("").toString();
    }
    
    /**
     * 3D操作高亮
     * @param partId
     */
    public static String getS_3DCAOZUO_GAOLIANG(int partId) {
    	return String.format(S_3DCAOZUO_GAOLIANG, partId);
    }
    
    /**
     * 快进
     * @param nodeId
     */
    public static String getS_KUAIJIN(int nodeId) {
    	return String.format(S_KUAIJIN, nodeId);
    }
    
    public static String getS_BEIAN() {
    	// The constant goes out as is, with no formatting step.
    	return S_BEIAN ;
    }

	/**
     * 不等待设备
     */
    public static String getS_BUDENGDAISHEBEI() {
    	return S_BUDENGDAISHEBEI ;
    }
    
    /**
     * 心跳
     */
    public static String getS_XINTIAO() {
    	return S_XINTIAO ;
    }
}
