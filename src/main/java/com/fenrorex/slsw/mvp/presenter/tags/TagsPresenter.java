/*
 * Manages the user's tags for TagsView: the success, audit and fail tag lists are fetched, and
 * tags can be added, deleted and reordered. Each fetch builds a new model with its own callback
 * and sends it through ModelTemplate.request with a request carrying the current token, while add,
 * delete and reorder reuse a model created on first use. Every operation reports failure through
 * showError, and the success and audit fetches also record whether their list came back empty.
 */
package com.fenrorex.slsw.mvp.presenter.tags;

import android.text.TextUtils;

import com.fenrorex.slsw.engine.ModelProtocol;
import com.fenrorex.slsw.engine.ModelTemplate;
import com.fenrorex.slsw.entity.request.AddTagsRequest;
import com.fenrorex.slsw.entity.request.DelTagsRequest;
import com.fenrorex.slsw.entity.request.GetAuditTagsRequest;
import com.fenrorex.slsw.entity.request.GetFailTagsRequest;
import com.fenrorex.slsw.entity.request.GetSuccessTagsRequest;
import com.fenrorex.slsw.entity.request.OrderByTagsRequest;
import com.fenrorex.slsw.entity.request.TagOrderByModel;
import com.fenrorex.slsw.entity.response.GetAuditTagsResponese;
import com.fenrorex.slsw.entity.response.GetFailTagsResponese;
import com.fenrorex.slsw.entity.response.GetSuccessTagsResponse;
import com.fenrorex.slsw.mvp.model.tags.AddTagsModel;
import com.fenrorex.slsw.mvp.model.tags.DelTagsModel;
import com.fenrorex.slsw.mvp.model.tags.GetAuditTagModel;
import com.fenrorex.slsw.mvp.model.tags.GetFailTagsModel;
import com.fenrorex.slsw.mvp.model.tags.GetSuccessTagModel;
import com.fenrorex.slsw.mvp.model.tags.OrderByTagsModel;
import com.fenrorex.slsw.mvp.presenter.Presenter;
import com.fenrorex.slsw.mvp.view.tags.TagsView;
import com.fenrorex.slsw.util.TokenManager;

import java.util.List;

public class TagsPresenter implements Presenter {

    private TagsView tagsView;

    private GetSuccessTagModel getSuccessTagModel;
    private GetAuditTagModel getAuditTagModel;
    private GetFailTagsModel getFailTagsModel;
    private AddTagsModel addTagsModel;
    private DelTagsModel delTagsModel;
    private OrderByTagsModel orderByTagsModel;

    /**
     * True when the last successful fetch returned no response or a count that is null, empty or
     * "0"; errors leave the flag as it was.
     */
    private boolean isNoSuccessTags = false;
    private boolean isNoAuditTags = false;

    public TagsPresenter(TagsView tagsView) {
        this.tagsView = tagsView;
    }

    @Override
    public void resume() {

    }

    @Override
    public void pause() {

    }

    @Override
    public void destroy() {
        // Clearing the models means the next add, delete or reorder builds a new one. The fetch
        // methods don't read these fields, as they build their own model on each call.
        getSuccessTagModel = null;
        getAuditTagModel = null;
        getFailTagsModel = null;
        addTagsModel = null;
        delTagsModel = null;
        orderByTagsModel = null;
    }

    public void getSuccessTags() {
        String token = TokenManager.getToken();
        // A new model and callback are made on every call, so repeated fetches share nothing but
        // the flag.
        ModelTemplate.request(new GetSuccessTagModel(new ModelProtocol.Callback<GetSuccessTagsResponse>() {
            @Override
            public void onSucceed(GetSuccessTagsResponse getSuccessTagsResponse) {
                if (getSuccessTagsResponse != null) {
                    tagsView.renderSuccess(getSuccessTagsResponse);
                    // The count is compared as a string: "3" gives false, while null, "" and "0"
                    // give true; "00" would count as tags present.
                    isNoSuccessTags = TextUtils.isEmpty(getSuccessTagsResponse.getCount()) || TextUtils.equals(getSuccessTagsResponse.getCount(), "0");
                } else {
                    // A null response counts as no tags, and nothing is rendered.
                    isNoSuccessTags = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                tagsView.showError(e);
            }
        }), new GetSuccessTagsRequest(token));
    }

    public void getAuditTags() {
        String token = TokenManager.getToken();

        ModelTemplate.request(new GetAuditTagModel(new ModelProtocol.Callback<GetAuditTagsResponese>() {
            @Override
            public void onSucceed(GetAuditTagsResponese getAuditTagsResponese) {
                if (getAuditTagsResponese != null) {
                    tagsView.renderAudit(getAuditTagsResponese);
                    isNoAuditTags = TextUtils.isEmpty(getAuditTagsResponese.getCount()) || TextUtils.equals(getAuditTagsResponese.getCount(), "0");
                } else {
                    isNoAuditTags = true;
                }
            }

            @Override
            public void onError(Throwable e) {
                tagsView.showError(e);
            }
        }), new GetAuditTagsRequest(token));
    }

    public void getFailTags() {
        String token = TokenManager.getToken();
        ModelTemplate.request(new GetFailTagsModel(new ModelProtocol.Callback<GetFailTagsResponese>() {
            @Override
            public void onSucceed(GetFailTagsResponese getFailTagsResponese) {
                // Unlike the other two fetches, a null response here is dropped with no flag kept
                // and nothing rendered.
                if (getFailTagsResponese != null) {
                    tagsView.renderFail(getFailTagsResponese);
                }
            }

            @Override
            public void onError(Throwable e) {
                tagsView.showError(e);
            }
        }), new GetFailTagsRequest(token));
    }

    public void addTags(String tagName) {
        String token = TokenManager.getToken();
        // Created on first use and kept until destroy.
        if (addTagsModel == null) {
            addTagsModel = new AddTagsModel();
        }
        addTagsModel.addTags(new AddTagsRequest(token, tagName), new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                // The view only gets a signal; the server's reply is not passed on, and the name
                // is not checked here before sending.
                tagsView.addTags();
            }

            @Override
            public void onError(Throwable e) {
                tagsView.showError(e);
            }
        });

    }

    public void deleteTags(List<String> ids) {
        String token = TokenManager.getToken();
        if (delTagsModel == null) {
            delTagsModel = new DelTagsModel();
        }
        // All the ids go out in one request; an empty list is sent as it is.
        delTagsModel.DeleteTags(new DelTagsRequest(token, ids), new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                tagsView.deleteTags();
            }

            @Override
            public void onError(Throwable e) {
                tagsView.showError(e);
            }
        });
    }

    public void orderByTags(List<TagOrderByModel> tagOrderByModels) {
        String token = TokenManager.getToken();
        if (orderByTagsModel == null) {
            orderByTagsModel = new OrderByTagsModel();
        }
        orderByTagsModel.orderByTags(new OrderByTagsRequest(token, tagOrderByModels), new ModelProtocol.Callback<String>() {
            @Override
            public void onSucceed(String s) {
                // As with add and delete, success only calls the matching view method, with no
                // data.
                tagsView.orderByTags();
            }

            @Override
            public void onError(Throwable e) {
                tagsView.showError(e);
            }
        });
    }
}
