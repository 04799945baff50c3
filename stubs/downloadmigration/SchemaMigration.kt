// Stand-in for the download library's schema migrations, written from their one caller
// (App.initFetch hands the first to sixth to DownloadDatabaseManagerImpl). This engine keeps its
// records in memory, so there is no stored schema for them to change.
package downloadmigration

abstract class SchemaMigration

class FirstSchemaMigration : SchemaMigration()

class SecondSchemaMigration : SchemaMigration()

class ThirdSchemaMigration : SchemaMigration()

class FourthSchemaMigration : SchemaMigration()

class FifthSchemaMigration : SchemaMigration()

class SixthSchemaMigration : SchemaMigration()
