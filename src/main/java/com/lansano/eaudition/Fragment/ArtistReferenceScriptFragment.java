/*
 * Audition tab for the reference script: the base class posts the audition's id to the script
 * endpoint, and this returns the "script" field of the answer's data object.
 */
package com.lansano.eaudition.Fragment;

import com.lansano.eaudition.ConstantClass.Constant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audition's reference script (auditionscript), in HTML.
 */
public class ArtistReferenceScriptFragment extends ArtistHtmlFragment {

    public ArtistReferenceScriptFragment() {
        super(Constant.AuditionScript);
    }

    @Override
    String html(JSONObject answer) throws JSONException {
        return answer.getJSONObject("data").getString("script");
    }
}
