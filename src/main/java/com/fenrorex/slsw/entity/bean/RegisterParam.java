/*
 * Collects the worker registration form across several screens in one shared instance, then splits
 * it for upload. Gson serializes the non-transient fields as the JSON, while map() turns the
 * transient photo paths into named, position-keyed file groups. Because the instance is shared, a
 * value set on an earlier screen stays until a setter overwrites it.
 */
package com.fenrorex.slsw.entity.bean;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.engine.Url;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 工人注册申请，由注册各页面填写后整体提交：文字部分作为 json_data，照片由 map() 作为文件上传。
 */
@Url("WorkerInfo/AddWorker")
public class RegisterParam {
    /**
     * Created once when the class loads and shared by every caller of get().
     */
    private static final RegisterParam INSTANCE = new RegisterParam();

    @SerializedName("PhoneNumber")
    private String phoneNumber;
    @SerializedName("Password")
    private String password;
    @SerializedName("RecommendCode")
    private String recommendCode;
    @SerializedName("Address")
    private String address;
    @SerializedName("Latitude")
    private String latitude;
    @SerializedName("Longitude")
    private String longitude;
    @SerializedName("IdCode")
    private String idCode;
    @SerializedName("WorkingYears")
    private String workingYears;
    @SerializedName("WorkerName")
    private String workerName;
    /**
     * Serialized as a JSON array of ServiceType objects; when it is null, the key is left out of
     * the JSON.
     */
    @SerializedName("ServiceTypes")
    private List<ServiceType> serviceTypes;
    /**
     * Local file paths: they go out as files through map(), not in the JSON.
     */
    private transient String headPortrait;
    /**
     * An ordered list of ID photo paths; byPosition keys them by index, so the front photo becomes
     * "0" and the back photo "1".
     */
    private transient List<String> idPhotos;
    /**
     * Any number of paths; they are keyed by index in the same way as the ID photos.
     */
    private transient List<String> lifePhotos;

    /**
     * The one form shared by the register screens.
     */
    public static RegisterParam get() {
        return INSTANCE;
    }

    /**
     * The photos by upload part name ("HeadPortrait", "IdPhotos", "LifePhotos"), each group keyed
     * by position, in the order set (ID photos: front, then back).
     */
    public Map<String, Map<String, String>> map() {
        // LinkedHashMap keeps the parts in insertion order: HeadPortrait, then IdPhotos, then
        // LifePhotos.
        Map<String, Map<String, String>> pictures = new LinkedHashMap<>();
        Map<String, String> head = new LinkedHashMap<>();
        // Without a head portrait the group is still added, but empty, so map() always returns all
        // three part names.
        if (headPortrait != null) {
            head.put("0", headPortrait);
        }
        pictures.put("HeadPortrait", head);
        pictures.put("IdPhotos", byPosition(idPhotos));
        pictures.put("LifePhotos", byPosition(lifePhotos));
        return pictures;
    }

    /**
     * Maps each path to its index as a string: ["a.jpg", "b.jpg"] gives {"0": "a.jpg", "1":
     * "b.jpg"}. A null list yields an empty map, not null.
     */
    private static Map<String, String> byPosition(List<String> paths) {
        Map<String, String> group = new LinkedHashMap<>();
        if (paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                group.put(String.valueOf(i), paths.get(i));
            }
        }
        return group;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setRecommendCode(String recommendCode) {
        this.recommendCode = recommendCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setWorkingYears(String workingYears) {
        this.workingYears = workingYears;
    }

    public void setWorkerName(String workerName) {
        this.workerName = workerName;
    }

    public void setServiceTypes(List<ServiceType> serviceTypes) {
        this.serviceTypes = serviceTypes;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setIdPhotos(List<String> idPhotos) {
        this.idPhotos = idPhotos;
    }

    public void setLifePhotos(List<String> lifePhotos) {
        this.lifePhotos = lifePhotos;
    }
}
