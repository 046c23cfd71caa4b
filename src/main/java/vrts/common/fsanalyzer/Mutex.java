package vrts.common.fsanalyzer;

    // Implement a simple mutex semaphore.
    public class Mutex {
      boolean bHeld = false;

      /**
       * Blocks until the mutex is free. Interrupts are swallowed and the wait continues. The mutex
       * is not reentrant.
       */
      public synchronized void Acquire() {
          // Wait releases the monitor so that Release can run.
          while (bHeld) {
              try {
                  wait();
              } catch (InterruptedException e) {
              }
          }
          bHeld = true;
      }

      /**
       * Any thread may release it. All waiters wake, but only one takes it.
       */
      public synchronized void Release() {
          if (bHeld)
              bHeld = false;
          notifyAll();
      }

    } // end class Mutex
