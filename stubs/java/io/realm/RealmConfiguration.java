// Stand-in for the Realm object store (io.realm, Realm Java): the real library needs native code that
// does not run on the JVM. This in-memory version really stores, queries and deletes; see RealmStore.
package io.realm;

/** Which store to open (by name) and at which schema version, with how to migrate to it. */
public class RealmConfiguration {
    public static final String DEFAULT_REALM_NAME = "default.realm";

    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean deleteRealmIfMigrationNeeded;

    private RealmConfiguration(Builder builder) {
        this.name = builder.name;
        this.schemaVersion = builder.schemaVersion;
        this.migration = builder.migration;
        this.deleteRealmIfMigrationNeeded = builder.deleteRealmIfMigrationNeeded;
    }

    public String getRealmFileName() {
        return name;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public boolean shouldDeleteRealmIfMigrationNeeded() {
        return deleteRealmIfMigrationNeeded;
    }

    /** Two configurations may open the same store together only when they agree on these. */
    boolean isCompatibleWith(RealmConfiguration other) {
        // Migrations match here when they are of the same class; the real RealmConfiguration
        // compares them with equals, so two instances of a migration class that does not override
        // equals clash there but not here.
        return name.equals(other.name) && schemaVersion == other.schemaVersion
                && deleteRealmIfMigrationNeeded == other.deleteRealmIfMigrationNeeded
                && (migration == null ? other.migration == null
                        : other.migration != null && migration.getClass() == other.migration.getClass());
    }

    @Override
    public String toString() {
        return "RealmConfiguration{name=" + name + ", schemaVersion=" + schemaVersion + "}";
    }

    public static class Builder {
        private String name = DEFAULT_REALM_NAME;
        private long schemaVersion = 0;
        private RealmMigration migration;
        private boolean deleteRealmIfMigrationNeeded;

        /**
         * Nothing checks that Realm.init ran; the real no-argument Builder throws
         * IllegalStateException before Realm.init.
         */
        public Builder() {
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.name = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            this.deleteRealmIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            if (deleteRealmIfMigrationNeeded && migration != null) {
                throw new IllegalStateException("Realm cannot clear its schema when previously configured to use a migration.");
            }
            return new RealmConfiguration(this);
        }
    }
}
