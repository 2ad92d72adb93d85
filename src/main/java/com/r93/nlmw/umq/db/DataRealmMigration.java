package com.r93.nlmw.umq.db;

import g.b.DynamicRealm;
import g.b.RealmMigration;

/**
 * Realm migration hook whose migrate never returns normally, so any schema version change fails.
 */
public class DataRealmMigration implements RealmMigration {

    @Override
    public void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {
        realm.b();
        // Always ends with a NullPointerException.
        throw null;
    }
}
