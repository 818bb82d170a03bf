/*
 * Gson target for the worker's profile: one Worker holding identity, body data, tags, counts,
 * grades, setting flags, invitation links, a service list and held certifications. Nearly every
 * value is text, numbers and "1" flags included, so callers parse or compare them. The nested
 * types reuse TagEntity, Picture and CertificationEntity.Certification, plus the inner Services
 * holder. Nothing is computed here: each getter returns its field, and any key absent from the
 * JSON leaves that field null.
 */
package com.fenrorex.slsw.entity.response;

import com.google.gson.annotations.SerializedName;
import com.fenrorex.slsw.entity.bean.Picture;

import java.util.List;

/**
 * 工人的个人信息
 */
public class WorkerInfoEntity {
    /**
     * Null when the Worker key is absent; check it before reading the profile.
     */
    @SerializedName("Worker")
    private Worker worker;

    public Worker getWorker() {
        return worker;
    }

    /**
     * Flags are "1" for yes; counts and grades are text shown as given.
     */
    public static class Worker {
        /**
         * Name and PhoneNumber are text as sent, and the phone number is not formatted here.
         */
        @SerializedName("Name")
        private String name;
        @SerializedName("PhoneNumber")
        private String phoneNumber;
        /**
         * A Picture object, not a URL string like the link fields further down.
         */
        @SerializedName("HeadPortrait")
        private Picture headPortrait;
        @SerializedName("Address")
        private String address;
        @SerializedName("NativePlace")
        private String nativePlace;
        @SerializedName("Education")
        private String education;
        @SerializedName("MandarinAbility")
        private String mandarinAbility;
        /**
         * 身高 in cm
         */
        @SerializedName("Stature")
        private String stature;
        /**
         * 体重 in kg
         */
        @SerializedName("Weight")
        private String weight;
        @SerializedName("BloodType")
        private String bloodType;
        @SerializedName("TagEntities")
        private List<TagEntity> tagEntities;
        /**
         * PhoneCount, OrderCount, FormtedGrade and GradeRank stay text as sent; nothing here
         * converts or compares them.
         */
        @SerializedName("PhoneCount")
        private String phoneCount;
        @SerializedName("OrderCount")
        private String orderCount;
        @SerializedName("FormtedGrade")
        private String formtedGrade;
        @SerializedName("GradeRank")
        private String gradeRank;
        /**
         * 是否接听电话
         */
        @SerializedName("IsCall")
        private String isCall;
        /**
         * 是否接单
         */
        @SerializedName("AllowAcceptOrder")
        private String allowAcceptOrder;
        /**
         * 是否已填写他人的邀请码
         */
        @SerializedName("IsRecommended")
        private String isRecommended;
        /**
         * Page where the worker enters someone else's invitation code.
         */
        @SerializedName("RecommendationUrlAdd")
        private String recommendationUrlAdd;
        /**
         * MyInvitationUrl, InvitationShareUrl and QrCodeUrl are link text; this class does not
         * build or check them.
         */
        @SerializedName("MyInvitationUrl")
        private String myInvitationUrl;
        @SerializedName("InvitationShareUrl")
        private String invitationShareUrl;
        @SerializedName("QrCodeUrl")
        private String qrCodeUrl;
        /**
         * WorkingYears, Wage, ServiceScope and WorkExperience are free text as sent.
         */
        @SerializedName("WorkingYears")
        private String workingYears;
        /**
         * A nested object rather than a plain list, so the JSON must hold an object with
         * ServiceTypeList inside Services.
         */
        @SerializedName("Services")
        private Services services;
        @SerializedName("Wage")
        private String wage;
        @SerializedName("ServiceScope")
        private String serviceScope;
        @SerializedName("WorkExperience")
        private String workExperience;
        /**
         * Parsed into the same Certification type as CertificationEntity, so these items are
         * Parcelable too.
         */
        @SerializedName("SystemCertification")
        private List<CertificationEntity.Certification> systemCertification;

        public String getName() {
            return name;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public Picture getHeadPortrait() {
            return headPortrait;
        }

        public String getAddress() {
            return address;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public String getEducation() {
            return education;
        }

        public String getMandarinAbility() {
            return mandarinAbility;
        }

        public String getStature() {
            return stature;
        }

        public String getWeight() {
            return weight;
        }

        public String getBloodType() {
            return bloodType;
        }

        /**
         * Null when TagEntities is absent; an empty array gives an empty list.
         */
        public List<TagEntity> getTagEntities() {
            return tagEntities;
        }

        public String getPhoneCount() {
            return phoneCount;
        }

        public String getOrderCount() {
            return orderCount;
        }

        public String getFormtedGrade() {
            return formtedGrade;
        }

        public String getGradeRank() {
            return gradeRank;
        }

        /**
         * Raw flag text for 是否接听电话; testing it with "1".equals stays null-safe.
         */
        public String getIsCall() {
            return isCall;
        }

        public String getAllowAcceptOrder() {
            return allowAcceptOrder;
        }

        public String getIsRecommended() {
            return isRecommended;
        }

        /**
         * Link text only; opening the page is left to the caller.
         */
        public String getRecommendationUrlAdd() {
            return recommendationUrlAdd;
        }

        public String getMyInvitationUrl() {
            return myInvitationUrl;
        }

        public String getInvitationShareUrl() {
            return invitationShareUrl;
        }

        public String getQrCodeUrl() {
            return qrCodeUrl;
        }

        public String getWorkingYears() {
            return workingYears;
        }

        public Services getServices() {
            return services;
        }

        public String getWage() {
            return wage;
        }

        public String getServiceScope() {
            return serviceScope;
        }

        public String getWorkExperience() {
            return workExperience;
        }

        /**
         * Certifications the worker holds, same shape as CertificationEntity's.
         */
        public List<CertificationEntity.Certification> getSystemCertification() {
            // Returns the list itself, so a caller that changes it changes this Worker's data.
            return systemCertification;
        }

        public static class Services {
            /**
             * Names of the services the worker offers.
             */
            @SerializedName("ServiceTypeList")
            private List<String> serviceTypeList;

            /**
             * Null when ServiceTypeList is absent, even if Services itself is present.
             */
            public List<String> getServiceTypeList() {
                return serviceTypeList;
            }
        }
    }
}
