package com.fenrorex.slsw.entity.bean;

import com.fenrorex.slsw.entity.response.OrderEntity;

/**
 * 图片 {PictureId, SmallPic, HqPic}: the same picture as OrderEntity.Picture, whose keys and
 * getters it takes over.
 */
public class Picture extends OrderEntity.Picture {
}
