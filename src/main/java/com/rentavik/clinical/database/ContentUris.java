/*
 * Holds fixed content URIs for one provider authority, with one nested class per table path. Each
 * class has a pair of URIs that differ only in the notify query value, true or false. Each pair is
 * parsed once, when its nested class is first initialised, so all callers share the same Uri
 * instances. appendCustomQuery adds customquery=true to a builder the caller is assembling, the
 * same parameter that TableUris.getCustomQueryUri appends. The authority and notify format here
 * also match what TableUris builds.
 */
package com.rentavik.clinical.database;

import android.net.Uri;

import androidx.annotation.NonNull;

public final class ContentUris {

    /**
     * Adds the parameter to the builder passed in and returns that same builder, so a caller can
     * keep chaining and then call build(). Calling it twice on one builder adds the parameter
     * twice.
     */
    public static Uri.Builder appendCustomQuery(@NonNull Uri.Builder builder){
        return builder.appendQueryParameter("customquery","true");
    }

    /**
     * Targets the comment_draft path; each class below follows the same pattern with its own path
     * segment.
     */
    final public static class CommentDraftUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/comment_draft?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/comment_draft?notify=false");
    }

    /**
     * The path segment is att_speciality.
     */
    final public static class SpecialityUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/att_speciality?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/att_speciality?notify=false");
    }

    final public static class CommunityUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/community?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/community?notify=false");
    }

    /**
     * pharma_file and pharma_folders are separate paths from the libraryfile and folders paths
     * further down.
     */
    final public static class PharmaFileUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/pharma_file?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/pharma_file?notify=false");
    }

    final public static class ViewCountUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/view_count?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/view_count?notify=false");
    }

    final public static class PharmaFoldersUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/pharma_folders?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/pharma_folders?notify=false");
    }

    final public static class FoldersUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/folders?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/folders?notify=false");
    }

    /**
     * Segments such as recentfilesearch, libraryfile and inappmessages have no separators.
     * Uri.parse does not validate the string, so a changed segment is accepted without any error.
     */
    final public static class RecentFileSearchUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/recentfilesearch?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/recentfilesearch?notify=false");
    }

    final public static class LibraryFileUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/libraryfile?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/libraryfile?notify=false");
    }

    final public static class InAppMessagesUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/inappmessages?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/inappmessages?notify=false");
    }

    final public static class CaseQuestionUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/case_question?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/case_question?notify=false");
    }

    /**
     * Declares no members. Of the classes here, only RoundsUris extends it, so it adds no fields
     * or methods to that class.
     */
    public static class BaseUris {
    }

    /**
     * These strings are equal to what a TableUris subclass returning "rounds" from getTableName
     * builds for its notify and no-notify URIs.
     */
    final public static class RoundsUris extends BaseUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/rounds?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/rounds?notify=false");
    }

    final public static class RegistryUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/registry?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/registry?notify=false");
    }

    /**
     * The path is network_retry; like the others, it is kept as a fixed string rather than built
     * from a table name.
     */
    final public static class NetworkRetryUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/network_retry?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/network_retry?notify=false");
    }

    final public static class PublicUserUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/public_user?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/public_user?notify=false");
    }

    /**
     * Uses the short path segment con.
     */
    final public static class ConversationUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/con?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/con?notify=false");
    }

    final public static class LocalUserUris {
        public final static Uri notifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/local_user?notify=true");
        public final static Uri noNotifyUri = Uri.parse("content://com.rentavik.cardiorounds.contentprovider/local_user?notify=false");
    }
}
