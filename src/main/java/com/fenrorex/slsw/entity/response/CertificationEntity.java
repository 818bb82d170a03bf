/*
 * Gson target for the certifications a worker can apply for, each paired with the worker's own
 * application id if there is one. Certification is also Parcelable. writeToParcel writes id, name
 * and formId in that order, and the Parcel constructor reads them back in the same order, so the
 * two must change together.
 */
package com.fenrorex.slsw.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 可申请的认证及我的申请
 */
public class CertificationEntity {
    @SerializedName("Certifications")
    private List<Certification> certifications;

    public List<Certification> getCertifications() {
        return certifications;
    }

    /**
     * One certification. Parcelable so the editor fragment can take it as an argument.
     */
    public static class Certification implements Parcelable {
        /**
         * Certification type id, sent as TypeId when applying.
         */
        @SerializedName("Id")
        private String id;
        @SerializedName("Name")
        private String name;
        /**
         * Id of the worker's application for it; empty when none has been made.
         */
        @SerializedName("FormId")
        private String formId;

        /**
         * The read order must match writeToParcel exactly. A Parcel has no keys, so swapping two
         * reads would put the name into id.
         */
        protected Certification(Parcel in) {
            id = in.readString();
            name = in.readString();
            formId = in.readString();
        }

        /**
         * Android looks this creator up by the name CREATOR when unparcelling, so it must stay
         * public static final.
         */
        public static final Creator<Certification> CREATOR = new Creator<Certification>() {
            @Override
            public Certification createFromParcel(Parcel in) {
                return new Certification(in);
            }

            @Override
            public Certification[] newArray(int size) {
                return new Certification[size];
            }
        };

        @Override
        public int describeContents() {
            // No file descriptors are written, so no content flags are set.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(name);
            dest.writeString(formId);
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getFormId() {
            return formId;
        }
    }
}
