/*
 * Filename filter whose kind, fixed at construction, picks which static
 * CrashlyticsReportPersistence test decides each file: b for kind 0 and d for any other kind.
 */
package app.reports;

import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.io.FilenameFilter;

public final class ReportFileFilter implements FilenameFilter {

    public final int kind;

    public ReportFileFilter(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean accept(File directory, String fileName) {
        switch (kind) {
            case 0:
                return CrashlyticsReportPersistence.b(directory, fileName);
            default:
                return CrashlyticsReportPersistence.d(directory, fileName);
        }
    }
}
