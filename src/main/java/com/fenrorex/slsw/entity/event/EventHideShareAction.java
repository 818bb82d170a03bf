package com.fenrorex.slsw.entity.event;

// 隐藏分享按钮
public class EventHideShareAction {
}
