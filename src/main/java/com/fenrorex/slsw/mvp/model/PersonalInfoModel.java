package com.fenrorex.slsw.mvp.model;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.WorkerInfoRequest;
import com.fenrorex.slsw.entity.response.WorkerInfoEntity;

/**
 * 个人信息Model. One instance for the whole process: it keeps the worker from the last successful
 * request until clearWorker() is called on logout.
 */
public class PersonalInfoModel extends ModelProtocol<WorkerInfoEntity> {

    private static final PersonalInfoModel instance = new PersonalInfoModel();

    private WorkerInfoEntity.Worker worker;

    private PersonalInfoModel() {
    }

    public static PersonalInfoModel getInstance() {
        return instance;
    }

    /**
     * Each call replaces the stored callback.
     */
    public void requestInfo(WorkerInfoRequest request, Callback<WorkerInfoEntity> callback) {
        this.callback = callback;
        ModelTemplate.request(this, request);
    }

    /**
     * The worker is kept before the callback is told, so the callback already sees it in
     * getWorker().
     */
    @Override
    protected void onData(WorkerInfoEntity data) {
        if (data != null) {
            worker = data.getWorker();
        }
        super.onData(data);
    }

    /**
     * Null until a request has succeeded, and again after clearWorker().
     */
    public WorkerInfoEntity.Worker getWorker() {
        return worker;
    }

    public void clearWorker() {
        worker = null;
    }
}
