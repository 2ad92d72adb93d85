package app.module.education.support;

/** The "小说" tab's documents. */
public class NovelFragment extends DocListFragment {
}
