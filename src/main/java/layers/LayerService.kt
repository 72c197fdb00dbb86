package layers

interface LayerService
