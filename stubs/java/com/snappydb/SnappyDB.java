// Replacement for snappydb's SnappyDB.Builder: names a DB and opens it through DBFactory.
package com.snappydb;

import android.content.Context;

public class SnappyDB {
    public static class Builder {
        private final Context context;
        private String name = "snappydb";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public DB build() throws SnappydbException {
            return DBFactory.open(context, name);
        }
    }
}
