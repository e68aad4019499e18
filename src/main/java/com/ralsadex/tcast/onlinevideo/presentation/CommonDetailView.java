/*
 * Declares, on top of LoadDataView, the callbacks a detail screen receives: detail, reference and
 * past-variety results, a background bitmap, the played position in each of three lists (drama,
 * common, variety), the collected state and its toast, float remote control visibility and cast
 * tips. It also declares three section-title getters and showing or hiding the description.
 */
package com.ralsadex.tcast.onlinevideo.presentation;

import android.graphics.Bitmap;

import com.ralsadex.tcast.onlinevideo.presentation.model.Actor;
import com.ralsadex.tcast.onlinevideo.presentation.model.DetailModelWrapper;
import com.ralsadex.tcast.onlinevideo.presentation.model.ReferenceModelWrapper;

import java.util.List;

public interface CommonDetailView extends LoadDataView {

    void onDetailReceived(DetailModelWrapper detail);

    void onReferenceReceived(ReferenceModelWrapper referenceModel);

    void onPastVarietyReceived(ReferenceModelWrapper referenceModel);

    String getExistsSectionTitle();

    String getVarietySectionTitle();

    String getReferenceSectionTitle();

    void hideDescription();

    void showDescription();

    void onGaussBgReceived(Bitmap bitmap);

    void setCurrentPlayedDramaPosition(int position);

    void setCurrentPlayedCommonPosition(int position);

    void setCurrentPlayedVarietyPosition(int position);

    void showDialog();

    void decideCollected(boolean isCollect);

    void showCollectToast(boolean isCollected);

    void showFloatRemoteControl();

    void hideFloatRemoteControl();

    void setCastTips(int hasRemoteDevices);
}
