/*
 * Gson model for a response whose "data" field holds a list of Data entries, returned by
 * getResults.
 */
package me.selmero.news.util;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import me.selmero.news.model.Data;

public class NewsVideo {

    @SerializedName("data")
    @Expose
    private List<Data> data = new ArrayList<>();

    public List<Data> getResults() {
        return data;
    }
}
