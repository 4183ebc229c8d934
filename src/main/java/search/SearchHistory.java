package search;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * One saved search (a row of the SearchHistory table): the symbol or asset searched, when, and
 * which search it belongs to (SearchHistoryAction.getSaveType()).
 */
@Entity(tableName = "SearchHistory")
public class SearchHistory {

    @PrimaryKey
    @NonNull
    public String symbol = "";
    @ColumnInfo(name = "insert_time")
    public long insertTime;
    @ColumnInfo(name = "save_type")
    public int saveType;
}
