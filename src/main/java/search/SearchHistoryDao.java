package search;

import androidx.room.Dao;

/**
 * Room DAO of the SearchHistory table. The database hands out a messages.db.MessageDao built with
 * kind 1 for it; SearchHistoryManger runs its save_type queries through that instance's database
 * and adapters, so no query methods are declared here.
 */
@Dao
public interface SearchHistoryDao {
}
