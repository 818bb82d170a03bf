package com.fenrorex.slsw.entity.event;

// 展示分享按钮
public class EventShowShareAction {
}
