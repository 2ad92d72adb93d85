package com.r93.nlmw.umq.db;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

/**
 * Realm migration hook. No schema steps between versions are known here, so migrate returns with
 * none made; a file whose schema does differ still fails Realm's own check after it.
 */
public class DataRealmMigration implements RealmMigration {

    @Override
    public void migrate(final DynamicRealm realm, final long oldVersion, final long newVersion) {
        realm.getSchema();
    }
}
