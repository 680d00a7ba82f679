package database

import io.realm.Realm
import io.realm.RealmModel
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Reads and writes the app's Realm (imported also as storage.RealmExecutor and ga.RealmExecutor).
 * Lookups return the first stored row of a class; writes run as one transaction on the default
 * instance.
 */
@Singleton
class RealmExecutor @Inject constructor() {

    interface Transaction {
        fun execute(realm: Realm?)
    }

    private val realm: Realm
        get() = Realm.getDefaultInstance()

    fun <T : RealmModel> findFirst(clazz: Class<T>): T? = realm.where(clazz).findFirst()

    fun <T : RealmModel> getObject(clazz: Class<T>): T? = findFirst(clazz)

    fun <T : RealmModel> findObject(clazz: Class<T>): T? = findFirst(clazz)

    fun execute(transaction: Transaction) {
        realm.use { it.executeTransaction { r -> transaction.execute(r) } }
    }

    fun executeTransaction(transaction: Transaction) = execute(transaction)
}
