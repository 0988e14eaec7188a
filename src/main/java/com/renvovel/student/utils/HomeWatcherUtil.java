package com.renvovel.student.utils;

/**
 * The Home-key watcher type that TestingActivity holds a field of; the activity itself tracks the
 * Home key through its pause handling.
 */
public class HomeWatcherUtil {
}
