/*
 * Receives one problem's detail, or null when loading it fails.
 */
package com.meltadex.ucar.problem;

import com.meltadex.ucar.model.club.EssenceProblemModel;

public interface AskDetailView {
    void showAskDetail(EssenceProblemModel problem);
}
