package me.selmero.news.model;

/**
 * One entry of the video list's JSON (util.NewsVideo).
 */
public class Data {
}
