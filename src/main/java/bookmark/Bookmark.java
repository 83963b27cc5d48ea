package bookmark;

/** A bookmarked page of the book, kept as the page number's text. */
public final class Bookmark {
    /**
     * Kept as text and stored as given; null gives a NULL row.
     */
    private String pageNumber;

    public String getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(String pageNumber) {
        this.pageNumber = pageNumber;
    }
}
