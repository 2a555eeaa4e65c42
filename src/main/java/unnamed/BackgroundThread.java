/*
 * Thread that, when started, creates an Importer with the controller reached through its
 * launcher's holder chain.
 */
package unnamed;

/**
 * Thread that creates an importer.
 */
final class BackgroundThread extends Thread {
    
    private AssistantLauncher owner; 
    
    BackgroundThread(AssistantLauncher owner, String name) {
        super(name);
        this.owner = owner;
    }
    
    public final void run() {
        new Importer(owner.holder.owner.getController());
    }

}
