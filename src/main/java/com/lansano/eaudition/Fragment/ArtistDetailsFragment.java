package com.lansano.eaudition.Fragment;

import com.lansano.eaudition.ConstantClass.Constant;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The audition's requirements of the artist (getattrvalues): each attribute the audition asks for
 * (the filter's categories, e.g. age, hair colour) with its required value.
 */
public class ArtistDetailsFragment extends ArtistHtmlFragment {

    public ArtistDetailsFragment() {
        super(Constant.Getattrvalues);
    }

    /**
     * One line per requirement, "<attribute>: <value>", coloured as the description tab colours
     * its labels.
     */
    @Override
    String html(JSONObject answer) throws JSONException {
        JSONArray data = new JSONArray(answer.getString("data"));
        StringBuilder lines = new StringBuilder();
        for (int i = 0; i < data.length(); i++) {
            JSONObject row = data.getJSONObject(i);
            lines.append("<font color=#3d3c3c>").append(row.getString("value")).append(": </font>")
                    .append("<font color=#979899>").append(row.getString("attr")).append("</font><br>");
        }
        return lines.toString();
    }
}
