package unnamed;

//
//   Associates flags with a FileContext and a title (listbox label)
//
final class ItemInfo {

    /**
     * Fields are public and filled from the context once; renaming the file later is not reflected
     * in name.
     */
    public FileContext item = null;
    public String name = null;
    public boolean selected = false;
    public boolean visible = true;

    /**
     * The manager argument is not used.
     */
    public ItemInfo(MergeFilesDialog manager, FileContext context) {

        this.item = context;
        name = context.fileName;
    }// ItemInfo
}// ItemInfo
